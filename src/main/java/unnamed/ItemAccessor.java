/*
 * Reads entries of an ItemList by index and returns null whenever the lookup or conversion throws
 * a RuntimeException.
 */
package unnamed;

public final class ItemAccessor {
    public final ItemList items;

    public ItemAccessor(ItemList items) {
        this.items = items;
    }

    public final int getInt(int jsonPath) {
        // Unlike the other getters, getInt catches nothing, so failures from the underlying list
        // reach the caller.
        return this.items.getInt(jsonPath);
    }

    public final Item getItem(int jsonPath) {
        ItemList items = this.items;
        Item item;
        try {
            item = new Item(items.mapper, items.elements.get(jsonPath));
        } catch (RuntimeException e) {
            item = null;
        }

        return item;
    }

    public final String getString(int jsonPath) {
        String value;
        try {
            value = this.items.elements.get(jsonPath).asString();
        } catch (RuntimeException e) {
            value = null;
        }

        return value;
    }
}
