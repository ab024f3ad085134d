package login;

/**
 * Login channels, each with a string value sent in intent extras and an int type code stored in
 * login history. fromType and fromValue map back, giving nullData for any code or string that no
 * constant has.
 */
public enum LoginType {
    nullData("", -1),
    inHouse("monkey_account_kit", 1),
    fireBase("firebase", 5),
    Google("google", 2),
    facebook("fb", 0),
    guest("guest", 4)
    ;

    private final String value;
    private final int type;
    LoginType(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public static LoginType fromType(int type) {
        for (LoginType loginType : LoginType.values()) {
            if (loginType.type == type) return loginType;
        }
        return nullData;
    }
    public static LoginType fromValue(String value) {
        if (value != null) {
            for (LoginType loginType : LoginType.values()) {
                if (loginType.value.equals(value)) return loginType;
            }
        }
        return nullData;
    }

    public int toType() {
        return type;
    }

    public String toValue() {
        return value;
    }

    /**
     * The inHouse channel, type 1, is reported as phone; every other constant reports its own
     * value.
     */
    public String toTrackingValue() {
        if (type == 1) {
            return "phone";
        }
        return value;
    }
}
