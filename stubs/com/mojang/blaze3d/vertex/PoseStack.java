// Stand-in for the host's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.*;

/**
 * Keeps only a pose matrix per entry; the real PoseStack also tracks a normal matrix.
 */
public class PoseStack {
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Pose(new Matrix4f())); }
    public void m_85836_() { stack.push(new Pose(new Matrix4f(last().pose))); }
    public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose"); stack.pop(); }
    public void m_85841_(float x, float y, float z) { last().pose.scale(x, y, z); }
    public void m_252880_(float x, float y, float z) { last().pose.translate(x, y, z); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf q) { last().pose.rotate(q); }
    public Pose last() { return stack.peek(); }

    public static final class Pose {
        private final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f pose() { return pose; }
    }
}
