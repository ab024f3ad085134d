package com.renmeto.videochat.app.f;

/**
 * Sticky event telling the nearby card stack that the relationship to a user changed.
 */
public class UserRelationshipEvent {
    private final Data data;

    public UserRelationshipEvent(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final long useId;
        private final String newRelationShip;

        public Data(long useId, String newRelationShip) {
            this.useId = useId;
            this.newRelationShip = newRelationShip;
        }

        public long getUseId() {
            return useId;
        }

        public String getNewRelationShip() {
            return newRelationShip;
        }
    }
}
