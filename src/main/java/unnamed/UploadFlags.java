package unnamed;

public interface UploadFlags {
    ProtoConfig getUploadPolicy();

    boolean isCompressUpload();

    boolean isRetryOnFailure();

    boolean isUploadEnabled();

    boolean isWifiOnly();
}
