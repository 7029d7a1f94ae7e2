/*
 * Holds one content entry's view type and id, which toString prints as {viewType, id}.
 */
package app.flow.adapter;

public class FlowItem {

    public int viewType = -1;
    public int id = -1;

    public FlowItem(int viewType, int id) {
        this.viewType = viewType;
        this.id = id;
    }

    @Override
    public String toString() {
        return "{" + viewType + ", " + id + '}';
    }
}
