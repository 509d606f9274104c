package unnamed;

/** Entry point of the device state the backup agent writes with a backup (DEVICE_CONFIG). */
public interface DeviceConfigComponent {
    DeviceConfig getDeviceConfig();
}
