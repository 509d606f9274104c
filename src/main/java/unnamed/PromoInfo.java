package unnamed;

public final class PromoInfo extends kid
        implements kjc {
    public static final PromoInfo DEFAULT_INSTANCE;

    static {
        PromoInfo promoInfo;
        DEFAULT_INSTANCE = promoInfo = new PromoInfo(0);
        kid.G(PromoInfo.class, promoInfo);
    }

    public int index;

    private PromoInfo() {
    }

    public PromoInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new PromoInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(PromoInfo.class);
            }
        }
        return null;
    }

}
