/*
 * Holds the card list reply: a code and message wrap a data part whose records list carries one
 * object per charging card. Each card pairs amounts and limits sent by the server with checkbox, a
 * flag that exists only on screen. The card type is Serializable, so a whole card, flag included,
 * can be passed between screens. PowerCardBean2 reuses the same card type for its usable and
 * unusable lists, and all members are plain getters and setters with no checks.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's charging cards.
 */
public class PowerCardBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The cards of one query.
     */
    public static class DataBean {

        /**
         * Null until set, and a null list is a different state from an empty one; nothing here
         * turns one into the other.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One charging card. Serializable because it is passed between the card and charging
         * screens. cardType 1 = balance card, 2 = power card; useType 1 = count card, 2 =
         * recurring.
         */
        public static class RecordsBean implements Serializable {

            private String id;
            private String cardName;
            /**
             * cardType and useType are ints that read 0 when unset, a value outside both
             * documented pairs.
             */
            private int cardType;
            /**
             * 2 = electricity fee, 3 = service fee, others the whole charge.
             */
            private int cardFreeType;
            private int useType;
            /**
             * Held as text, not an int, so any count arithmetic needs parsing first.
             */
            private String useNumber;
            /**
             * The four charging amounts are doubles that read 0.0 when unset. Doubles are binary
             * approximations, so a difference such as 0.3 − 0.1 gives 0.19999999999999998 and
             * needs rounding for display.
             */
            private double chargingMoney;
            private double useChargingMoney;
            private double chargingPower;
            private double useChargingPower;
            /**
             * useTime, expireTime and cardUseTime are text stored as given, so comparing them as
             * times needs parsing first.
             */
            private String useTime;
            private String expireTime;
            private String cardUseTime;
            /**
             * 1 = all stations.
             */
            private int useStationType;
            /**
             * Station text kept as one string, separate from useStationType, which flags only the
             * all-stations case.
             */
            private String useStationStr;
            /**
             * chosen on screen, not sent by the server.
             */
            private boolean checkbox;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public int getCardFreeType() {
                return cardFreeType;
            }

            public void setCardFreeType(int cardFreeType) {
                this.cardFreeType = cardFreeType;
            }

            public int getUseType() {
                return useType;
            }

            public void setUseType(int useType) {
                this.useType = useType;
            }

            public String getUseNumber() {
                return useNumber;
            }

            public void setUseNumber(String useNumber) {
                this.useNumber = useNumber;
            }

            public double getChargingMoney() {
                return chargingMoney;
            }

            public void setChargingMoney(double chargingMoney) {
                this.chargingMoney = chargingMoney;
            }

            public double getUseChargingMoney() {
                return useChargingMoney;
            }

            public void setUseChargingMoney(double useChargingMoney) {
                this.useChargingMoney = useChargingMoney;
            }

            public double getChargingPower() {
                return chargingPower;
            }

            public void setChargingPower(double chargingPower) {
                this.chargingPower = chargingPower;
            }

            public double getUseChargingPower() {
                return useChargingPower;
            }

            public void setUseChargingPower(double useChargingPower) {
                this.useChargingPower = useChargingPower;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getCardUseTime() {
                return cardUseTime;
            }

            public void setCardUseTime(String cardUseTime) {
                this.cardUseTime = cardUseTime;
            }

            public int getUseStationType() {
                return useStationType;
            }

            public void setUseStationType(int useStationType) {
                this.useStationType = useStationType;
            }

            public String getUseStationStr() {
                return useStationStr;
            }

            public void setUseStationStr(String useStationStr) {
                this.useStationStr = useStationStr;
            }

            /**
             * checkbox is not transient, so Java serialization copies the on-screen choice along
             * with the card. It defaults to false, so a new card starts unchosen.
             */
            public boolean isCheckbox() {
                return checkbox;
            }

            public void setCheckbox(boolean checkbox) {
                this.checkbox = checkbox;
            }
        }
    }
}
