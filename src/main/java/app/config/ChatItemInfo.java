/*
 * Pairs a numeric code with a type string.
 */
package app.config;

public class ChatItemInfo {

    private String type;
    private int code;

    public ChatItemInfo(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    /**
     * True for any type other than "rvc", a null type included.
     */
    public boolean isNotRvc(){
        return !"rvc".equals(this.type);
    }
}
