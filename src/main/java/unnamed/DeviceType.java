package unnamed;

public enum DeviceType {
    PHONE(1, 3),
    WATCH(2, 4);

    public final int slots;
    public final int typeId;
    /** The search documents' computing device: 1 phone, 2 watch (the type id). */
    public final int code;

    /**
     * Arguments are typeId then slots, so PHONE is id 1 with 3 slots.
     */
    private DeviceType(int typeId, int slots) {
        this.typeId = typeId;
        this.code = typeId;
        this.slots = slots;
    }

    /**
     * Throws IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static DeviceType fromName(String name) {
        return Enum.valueOf(DeviceType.class, name);
    }
}
