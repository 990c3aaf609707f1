/*
 * Holds a reply of code, message and a list of chart data points. Each point is a flat record of
 * identifiers, date, legend, category, sequence and an integer value, with plain accessors. Unlike
 * the other reply classes, this one has no RspErrInfo field. Nothing sorts or groups the points,
 * so the list keeps whatever order it was given.
 */
package fensaro.laosmanager.bean;

import java.util.List;

public class GetAppDuringChartDataListBean {

    /**
     * RspCode is a String, so compare it with equals. Comparing with == checks references and can
     * fail for equal text.
     */
    private String RspCode;
    private String RspMsg;
    private List<DataBean> Data;

    public String getRspCode() {
        return RspCode;
    }

    public void setRspCode(String RspCode) {
        this.RspCode = RspCode;
    }

    public String getRspMsg() {
        return RspMsg;
    }

    public void setRspMsg(String RspMsg) {
        this.RspMsg = RspMsg;
    }

    /**
     * Returns the live list, or null if setData was never called.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Id is an int here, while both car beans use a String ID.
         */
        private int Id;
        private String Code;
        private int BalanceUnit;
        /**
         * The date is kept as a String and nothing parses it, so sorting by it is lexical. For
         * example, "9" sorts after "10" because '9' is greater than '1'.
         */
        private String BalanceDate;
        private String Legend;
        private String Category;
        /**
         * Sequence is only stored; the list is not ordered by it. A reader that needs that order
         * must sort, for example with Comparator.comparingInt(DataBean::getSequence).
         */
        private int Sequence;
        /**
         * DataValue is an int, so it can't hold fractions. MainPagerBean's WeekListBean has the
         * same fields but keeps DataValue and Extends3 as double.
         */
        private int DataValue;
        private int BalanceFlag;
        private int Validity;
        private String CreateTime;
        private String Creater;
        private String ModifyTime;
        private String Modifier;
        private String Extends1;
        private String Extends2;
        /**
         * Extends3 is an int, while Extends1 and Extends2 are Strings.
         */
        private int Extends3;
        private String ScenicId;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getBalanceUnit() {
            return BalanceUnit;
        }

        public void setBalanceUnit(int BalanceUnit) {
            this.BalanceUnit = BalanceUnit;
        }

        public String getBalanceDate() {
            return BalanceDate;
        }

        public void setBalanceDate(String BalanceDate) {
            this.BalanceDate = BalanceDate;
        }

        public String getLegend() {
            return Legend;
        }

        public void setLegend(String Legend) {
            this.Legend = Legend;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public int getDataValue() {
            return DataValue;
        }

        public void setDataValue(int DataValue) {
            this.DataValue = DataValue;
        }

        public int getBalanceFlag() {
            return BalanceFlag;
        }

        public void setBalanceFlag(int BalanceFlag) {
            this.BalanceFlag = BalanceFlag;
        }

        public int getValidity() {
            return Validity;
        }

        public void setValidity(int Validity) {
            this.Validity = Validity;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreater() {
            return Creater;
        }

        public void setCreater(String Creater) {
            this.Creater = Creater;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String Modifier) {
            this.Modifier = Modifier;
        }

        public String getExtends1() {
            return Extends1;
        }

        public void setExtends1(String Extends1) {
            this.Extends1 = Extends1;
        }

        public String getExtends2() {
            return Extends2;
        }

        public void setExtends2(String Extends2) {
            this.Extends2 = Extends2;
        }

        public int getExtends3() {
            return Extends3;
        }

        public void setExtends3(int Extends3) {
            this.Extends3 = Extends3;
        }

        public String getScenicId() {
            return ScenicId;
        }

        public void setScenicId(String ScenicId) {
            this.ScenicId = ScenicId;
        }
    }
}
