// Stand-in for the Pangle ad slot: the slot id and the size asked for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public final String codeId;
    public final int width;
    public final int height;

    public AdSlot(String codeId, int width, int height) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }
}
