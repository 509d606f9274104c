package unnamed;

public final class UserConsentSettings extends kid implements kjc {

    public static final UserConsentSettings DEFAULT_INSTANCE = new UserConsentSettings();
    public int flags;
    public String allowedValue = "";
    public String fallbackValue = "";

    static {
        kid.G(UserConsentSettings.class, DEFAULT_INSTANCE);
    }

    private UserConsentSettings() {
    }

    @Override
    protected final Object a(int method, Object obj) {
        switch (method -1) {
            case 2:
                Object[] objArr = {"", "", ""};
                UserConsentSettings defaultInstance = DEFAULT_INSTANCE;
                return new kjl(defaultInstance, "", objArr);
            case 3:
                return new UserConsentSettings();
            case 4:
                return new khy<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return kid.C(UserConsentSettings.class);
            default:
                break;
        }
        return null;
    }
}
