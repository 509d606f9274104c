package unnamed;

public final class RemoteActionInfo extends kid
        implements kjc {
    public static final RemoteActionInfo DEFAULT_INSTANCE;

    static {
        RemoteActionInfo remoteActionInfo;
        DEFAULT_INSTANCE = remoteActionInfo = new RemoteActionInfo();
        kid.G(RemoteActionInfo.class, remoteActionInfo);
    }

    public boolean enabled_;
    public String label_ = "";
    public int code_;
    public int delayMillis_;
    public int count_;

    private RemoteActionInfo() {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new RemoteActionInfo();
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(RemoteActionInfo.class);
            }
        }
        return null;
    }

}
