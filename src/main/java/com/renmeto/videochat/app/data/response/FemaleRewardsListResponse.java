/*
 * Reward listing reply holding an array of daily records, an array of reward tiers and an overall
 * amount kept as a string. Record pairs a day with an amount, both strings as sent. Reward
 * describes one tier with its points, bonus and receive_id, plus separate flags for received and
 * can_receive; its setters let code update a tier after parsing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class FemaleRewardsListResponse extends BaseResponse {
    @SerializedName (  "records")
    private Record[] records;

    @SerializedName ("rewards")
    private Reward[] rewards;

    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public Record[] getRecords() {
        return records;
    }

    public Reward[] getRewards() {
        return rewards;
    }

    /**
     * Holds one entry per day. day and amount stay strings, so callers must parse them if they
     * need numbers.
     */
    public static class Record{

        @SerializedName("day")
        private String day;
        @SerializedName("amount")
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getDay() {
            return day;
        }
    }

    /**
     * received and can_receive are independent flags, both false when absent, so a tier can show
     * any combination of the two.
     */
    public static class Reward {

        @SerializedName("points")
        private int points;

        @SerializedName("received")
        private boolean received;

        @SerializedName("receive_id")
        private int receive_id;

        @SerializedName("can_receive")
        private boolean can_receive;

        @SerializedName("bonus")
        private int bonus;


        public int getBonus() {
            return bonus;
        }

        public int getPoints() {
            return points;
        }

        public int getReceive_id() {
            return receive_id;
        }


        public boolean isCan_receive() {
            return can_receive;
        }

        public boolean isReceived() {
            return received;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setCan_receive(boolean can_receive) {
            this.can_receive = can_receive;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setReceive_id(int receive_id) {
            this.receive_id = receive_id;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }
    }

}
