package tag;

/**
 * A numbered tag with a name.
 */
public final class Tag {
    public final int id;
    public final String name;

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
