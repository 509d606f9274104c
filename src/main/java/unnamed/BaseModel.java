package unnamed;

/**
 * Base of the models that AppComponents builds: each keeps the container it was built by, through
 * which it reaches the other models.
 */
public class BaseModel {
    public final AppComponents components;

    public BaseModel(AppComponents components) {
        this.components = components;
    }
}
