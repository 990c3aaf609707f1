/*
 * Holds a reply whose Data is a single summary object rather than a list. The summary has current
 * and total counts, today's count, weekly and monthly averages, a next-day total, and a list of
 * weekly points. The weekly point type has the same fields as
 * GetAppDuringChartDataListBean.DataBean, except that DataValue and Extends3 are double. Code that
 * fills or reads both types must handle that difference. All members are plain accessors that
 * store and return values without checks.
 */
package fensaro.laosmanager.bean;

import java.util.List;

public class MainPagerBean {

    private String RspCode;
    private String RspMsg;
    private Object RspErrInfo;
    /**
     * A single DataBean, not a list. It is null until setData is called, so calling
     * getData().getTodayCount() on such a reply throws NullPointerException.
     */
    private DataBean Data;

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

    public Object getRspErrInfo() {
        return RspErrInfo;
    }

    public void setRspErrInfo(Object RspErrInfo) {
        this.RspErrInfo = RspErrInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * All counts are int: they default to 0 when unset, and they can't hold values above
         * 2147483647.
         */
        private int CurRealNum;
        private int CurTotalNum;
        private int TodayCount;
        /**
         * The averages are int too, so any fractional part must be dropped or rounded before
         * setting. For example, (int) 10.6 gives 10.
         */
        private int WeekAvgCount;
        private int MonthAvgCount;
        private int TomorrowTotalNum;
        /**
         * Null until set. getWeekList returns the same list object, so edits made through it
         * change this bean.
         */
        private List<WeekListBean> WeekList;

        public int getCurRealNum() {
            return CurRealNum;
        }

        public void setCurRealNum(int CurRealNum) {
            this.CurRealNum = CurRealNum;
        }

        public int getCurTotalNum() {
            return CurTotalNum;
        }

        public void setCurTotalNum(int CurTotalNum) {
            this.CurTotalNum = CurTotalNum;
        }

        public int getTomorrowTotalNum() {
            return TomorrowTotalNum;
        }

        /**
         * The parameter starts lowercase while the field starts uppercase. Java names are
         * case-sensitive, so the bare assignment below writes the field without needing this. If
         * the parameter were renamed TomorrowTotalNum without adding this., it would be assigned
         * to itself and the field would stay unchanged.
         */
        public void setTomorrowTotalNum(int tomorrowTotalNum) {
            TomorrowTotalNum = tomorrowTotalNum;
        }

        public int getTodayCount() {
            return TodayCount;
        }

        public void setTodayCount(int TodayCount) {
            this.TodayCount = TodayCount;
        }

        public int getWeekAvgCount() {
            return WeekAvgCount;
        }

        public void setWeekAvgCount(int WeekAvgCount) {
            this.WeekAvgCount = WeekAvgCount;
        }

        public int getMonthAvgCount() {
            return MonthAvgCount;
        }

        public void setMonthAvgCount(int MonthAvgCount) {
            this.MonthAvgCount = MonthAvgCount;
        }

        public List<WeekListBean> getWeekList() {
            return WeekList;
        }

        public void setWeekList(List<WeekListBean> WeekList) {
            this.WeekList = WeekList;
        }

        /**
         * Nested inside DataBean, so outside code refers to it as
         * MainPagerBean.DataBean.WeekListBean.
         */
        public static class WeekListBean {

            private int Id;
            private String Code;
            private int BalanceUnit;
            /**
             * The date is kept as an unparsed String, so ordering by it is lexical.
             */
            private String BalanceDate;
            private String Legend;
            private String Category;
            private int Sequence;
            /**
             * Stored as a double, so DataValue can hold fractions such as 12.5, unlike the int
             * DataValue of the chart-list bean. Converting with (int) truncates 12.5 to 12.
             */
            private double DataValue;
            private int BalanceFlag;
            private int Validity;
            private String CreateTime;
            private String Creater;
            private String ModifyTime;
            private String Modifier;
            private String Extends1;
            private String Extends2;
            /**
             * Also a double here, where the chart-list bean uses int.
             */
            private double Extends3;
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

            public double getDataValue() {
                return DataValue;
            }

            public void setDataValue(double DataValue) {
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

            public double getExtends3() {
                return Extends3;
            }

            public void setExtends3(double Extends3) {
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
}
