/*
 * Holds a reply of code, message, untyped error value and a list of location-and-count records for
 * cars. Its plain getters and setters store and return values unchanged. Unlike
 * FindAllCarInfosBean, neither class here implements Serializable. The record also keeps
 * coordinates as double and keeps CarId and CurrentSpeed as int.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Not Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class FindCarLineBean {

    private String RspCode;
    private String RspMsg;
    private Object RspErrInfo;
    /**
     * Starts as null. getData returns this same list object, so changes made through the getter
     * are visible in the bean.
     */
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

    public Object getRspErrInfo() {
        return RspErrInfo;
    }

    public void setRspErrInfo(Object RspErrInfo) {
        this.RspErrInfo = RspErrInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ID;
        /**
         * CarId is an int here but a String in FindAllCarInfosBean.DataBean. Matching records
         * across the two needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on text that is not a number.
         */
        private int CarId;
        private int Angle;
        private int Direction;
        /**
         * Holds whole numbers only, so a fractional speed must be cast before it is set, and (int)
         * 12.9 truncates to 12.
         */
        private int CurrentSpeed;
        private int TodayTotalDistance;
        private int LatestDownNum;
        private int LatestUpNum;
        /**
         * Unset double coordinates default to 0.0, which is also a valid longitude and latitude. A
         * position that was never set therefore can't be told apart from one at 0.0, 0.0.
         */
        private double LatestLongitude;
        private double LatestLatitude;
        /**
         * Kept as an unparsed String; nothing here checks its format.
         */
        private String Time;
        private String Extend1;
        private String Extend2;
        private String Extend3;
        private String Creater;
        private String CreateTime;
        private String Modifier;
        private String ModifyTime;
        /**
         * Defaults to 0 when not set, which reads the same as an explicit 0.
         */
        private int Validity;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getCarId() {
            return CarId;
        }

        public void setCarId(int CarId) {
            this.CarId = CarId;
        }

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int Angle) {
            this.Angle = Angle;
        }

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int Direction) {
            this.Direction = Direction;
        }

        public int getCurrentSpeed() {
            return CurrentSpeed;
        }

        public void setCurrentSpeed(int CurrentSpeed) {
            this.CurrentSpeed = CurrentSpeed;
        }

        public int getTodayTotalDistance() {
            return TodayTotalDistance;
        }

        public void setTodayTotalDistance(int TodayTotalDistance) {
            this.TodayTotalDistance = TodayTotalDistance;
        }

        public int getLatestDownNum() {
            return LatestDownNum;
        }

        public void setLatestDownNum(int LatestDownNum) {
            this.LatestDownNum = LatestDownNum;
        }

        public int getLatestUpNum() {
            return LatestUpNum;
        }

        public void setLatestUpNum(int LatestUpNum) {
            this.LatestUpNum = LatestUpNum;
        }

        public double getLatestLongitude() {
            return LatestLongitude;
        }

        public void setLatestLongitude(double LatestLongitude) {
            this.LatestLongitude = LatestLongitude;
        }

        public double getLatestLatitude() {
            return LatestLatitude;
        }

        public void setLatestLatitude(double LatestLatitude) {
            this.LatestLatitude = LatestLatitude;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getExtend1() {
            return Extend1;
        }

        public void setExtend1(String Extend1) {
            this.Extend1 = Extend1;
        }

        public String getExtend2() {
            return Extend2;
        }

        public void setExtend2(String Extend2) {
            this.Extend2 = Extend2;
        }

        public String getExtend3() {
            return Extend3;
        }

        public void setExtend3(String Extend3) {
            this.Extend3 = Extend3;
        }

        public String getCreater() {
            return Creater;
        }

        public void setCreater(String Creater) {
            this.Creater = Creater;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String Modifier) {
            this.Modifier = Modifier;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public int getValidity() {
            return Validity;
        }

        public void setValidity(int Validity) {
            this.Validity = Validity;
        }
    }
}
