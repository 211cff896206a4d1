/*
 * Stamps this node's weight and fill onto the parent data it receives. An existing WeightData is
 * reused and overwritten, while any other value, including null, is replaced by a new WeightData
 * that also ends up with this node's values.
 */
package app.layout.insets;

import nodes.ParentDataNode;

import ui.NodeBase;

public final class InsetsNode extends NodeBase implements ParentDataNode {
    public float weight;
    public boolean fill;

    @Override
    public final Object modifyParentData(Object parentData) {
        WeightData weightData;
        if (parentData instanceof WeightData) {
            weightData = (WeightData) parentData;
        } else {
            weightData = null;
        }
        if (weightData == null) {
            weightData = new WeightData();
            weightData.weight = 0.0f;
            weightData.fill = true;
        }
        weightData.weight = this.weight;
        weightData.fill = this.fill;
        return weightData;
    }
}
