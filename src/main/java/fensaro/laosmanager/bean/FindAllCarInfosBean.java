/*
 * Holds one reply made of a code, a message, an untyped error value and a list of per-car records.
 * Each record is a flat set of fields with plain getters and setters and no logic of its own.
 * Nothing is computed or checked: every setter stores its argument as given and every getter hands
 * back the stored value. Any validation or conversion therefore has to happen in the code that
 * fills or reads these objects. Both the outer class and the nested record implement Serializable,
 * so a whole reply can be written with Java object serialization.
 */
package fensaro.laosmanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class FindAllCarInfosBean implements Serializable {

    private String RspCode;
    private String RspMsg;
    /**
     * Declared as Object, so any value can be stored here. Serializing this bean throws
     * NotSerializableException if the stored value is not itself serializable.
     */
    private Object RspErrInfo;
    /**
     * Null until setData is called, so callers that iterate the records must check for null first.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Also Serializable, because its instances are written along with the outer list when the
     * reply is serialized. Without the interface, serializing a reply whose list holds records
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String ID;
        /**
         * CarId is a String here but an int in FindCarLineBean.DataBean, so matching records
         * across the two beans needs a conversion.
         */
        private String CarId;
        private String CarName;
        /**
         * Unset int fields keep the Java default 0, so a record whose source left LineId out reads
         * the same as one with LineId 0. The same holds for every int and float field in this
         * record.
         */
        private int LineId;
        private int Status;
        private int ParkStatus;
        private int Angle;
        /**
         * Held as float, which keeps only about seven significant digits. For example, 0.1f
         * widened to double reads back as 0.10000000149011612. FindCarLineBean keeps its
         * CurrentSpeed as an int instead.
         */
        private float CurrentSpeed;
        private int TodayDistance;
        private int StationIndex;
        /**
         * Coordinates are kept as text, so numeric use needs parsing. Double.parseDouble("102.6")
         * gives 102.6, a null value throws NullPointerException, and non-numeric text throws
         * NumberFormatException.
         */
        private String Longitude;
        private String Latitude;
        /**
         * The latest and today's-total up and down counts are independent fields. No setter keeps
         * the totals in step with the latest values, so the code that fills them decides how they
         * relate.
         */
        private int LatestUpNum;
        private int LatestDownNum;
        private int TodayTotalUp;
        private int TodayTotalDown;
        private int CameraId;
        private int DisplayId;
        private int DeviceType;
        private String DeviceUKey;
        private String DeviceVersion;
        /**
         * Timestamps are plain Strings with no parsing or format check, so comparing or ordering
         * them needs conversion by the reader.
         */
        private String StatusUpdateTime;
        private String Extend1;
        private String Extend2;
        private String Extend3;
        private String Creater;
        private String CreateTime;
        private String Modifier;
        private String ModifyTime;
        private int Validity;
        private int CircleNum;
        private int StationType;
        /**
         * The fields from here to the end are typed Object, so any value is accepted. Readers must
         * cast, checking with instanceof first to avoid a ClassCastException. These fields also
         * make serialization depend on the stored values being serializable.
         */
        private Object LineName;
        private Object StatusName;
        private Object ParkStatusName;
        private Object NextStation;
        private Object InStationTime;
        private Object AngleName;
        private Object CurrentSpeedName;
        private Object TodayDistanceName;
        private Object CircleNumName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String CarId) {
            this.CarId = CarId;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String CarName) {
            this.CarName = CarName;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getParkStatus() {
            return ParkStatus;
        }

        public void setParkStatus(int ParkStatus) {
            this.ParkStatus = ParkStatus;
        }

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int Angle) {
            this.Angle = Angle;
        }

        public float getCurrentSpeed() {
            return CurrentSpeed;
        }

        /**
         * Accepts any float, including NaN and negative numbers; nothing clamps or rejects the
         * value.
         */
        public void setCurrentSpeed(float CurrentSpeed) {
            this.CurrentSpeed = CurrentSpeed;
        }

        public int getTodayDistance() {
            return TodayDistance;
        }

        public void setTodayDistance(int TodayDistance) {
            this.TodayDistance = TodayDistance;
        }

        public int getStationIndex() {
            return StationIndex;
        }

        public void setStationIndex(int StationIndex) {
            this.StationIndex = StationIndex;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public int getLatestUpNum() {
            return LatestUpNum;
        }

        public void setLatestUpNum(int LatestUpNum) {
            this.LatestUpNum = LatestUpNum;
        }

        public int getLatestDownNum() {
            return LatestDownNum;
        }

        public void setLatestDownNum(int LatestDownNum) {
            this.LatestDownNum = LatestDownNum;
        }

        public int getTodayTotalUp() {
            return TodayTotalUp;
        }

        public void setTodayTotalUp(int TodayTotalUp) {
            this.TodayTotalUp = TodayTotalUp;
        }

        public int getTodayTotalDown() {
            return TodayTotalDown;
        }

        public void setTodayTotalDown(int TodayTotalDown) {
            this.TodayTotalDown = TodayTotalDown;
        }

        public int getCameraId() {
            return CameraId;
        }

        public void setCameraId(int CameraId) {
            this.CameraId = CameraId;
        }

        public int getDisplayId() {
            return DisplayId;
        }

        public void setDisplayId(int DisplayId) {
            this.DisplayId = DisplayId;
        }

        public int getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(int DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getDeviceUKey() {
            return DeviceUKey;
        }

        public void setDeviceUKey(String DeviceUKey) {
            this.DeviceUKey = DeviceUKey;
        }

        public String getDeviceVersion() {
            return DeviceVersion;
        }

        public void setDeviceVersion(String DeviceVersion) {
            this.DeviceVersion = DeviceVersion;
        }

        public String getStatusUpdateTime() {
            return StatusUpdateTime;
        }

        public void setStatusUpdateTime(String StatusUpdateTime) {
            this.StatusUpdateTime = StatusUpdateTime;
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

        public int getCircleNum() {
            return CircleNum;
        }

        public void setCircleNum(int CircleNum) {
            this.CircleNum = CircleNum;
        }

        public int getStationType() {
            return StationType;
        }

        public void setStationType(int StationType) {
            this.StationType = StationType;
        }

        public Object getLineName() {
            return LineName;
        }

        public void setLineName(Object LineName) {
            this.LineName = LineName;
        }

        public Object getStatusName() {
            return StatusName;
        }

        public void setStatusName(Object StatusName) {
            this.StatusName = StatusName;
        }

        public Object getParkStatusName() {
            return ParkStatusName;
        }

        public void setParkStatusName(Object ParkStatusName) {
            this.ParkStatusName = ParkStatusName;
        }

        public Object getNextStation() {
            return NextStation;
        }

        public void setNextStation(Object NextStation) {
            this.NextStation = NextStation;
        }

        public Object getInStationTime() {
            return InStationTime;
        }

        public void setInStationTime(Object InStationTime) {
            this.InStationTime = InStationTime;
        }

        public Object getAngleName() {
            return AngleName;
        }

        public void setAngleName(Object AngleName) {
            this.AngleName = AngleName;
        }

        public Object getCurrentSpeedName() {
            return CurrentSpeedName;
        }

        public void setCurrentSpeedName(Object CurrentSpeedName) {
            this.CurrentSpeedName = CurrentSpeedName;
        }

        public Object getTodayDistanceName() {
            return TodayDistanceName;
        }

        public void setTodayDistanceName(Object TodayDistanceName) {
            this.TodayDistanceName = TodayDistanceName;
        }

        public Object getCircleNumName() {
            return CircleNumName;
        }

        public void setCircleNumName(Object CircleNumName) {
            this.CircleNumName = CircleNumName;
        }
    }
}
