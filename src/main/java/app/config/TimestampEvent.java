/*
 * Event carrying one long timestamp, set at construction and only read afterward.
 */
package app.config;

public class TimestampEvent {
    private long timestamp;

    public TimestampEvent(long timestamp){
        this.timestamp = timestamp;
    }

    public long getTimestamp(){
        return this.timestamp;
    }
}
