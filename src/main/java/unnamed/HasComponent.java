package unnamed;

/**
 * Implemented by the injected bases (activities, fragments, services, views) and the application:
 * bY() is the component manager that owns the component of this object, bZ() the component itself,
 * created by that manager on first use.
 */
public interface HasComponent {
    Object bY();

    Object bZ();
}
