package unnamed;

public final class MessageContainer extends kid implements kjc {
    public static final MessageContainer instance = new MessageContainer(0);
    public int b;
    public int c;
    public EntryGroupList d;
    public TimedRecordList e;
    public DurationSchedule f;
    public SeriesData g;

    static {
        kid.G(MessageContainer.class, instance);
    }

    private MessageContainer() {
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new MessageContainer(0);
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(MessageContainer.class);
            default:
                return null;
        }
    }

    public MessageContainer(int i) {
    }
}
