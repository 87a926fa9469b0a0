package unnamed;

import android.graphics.PointF;

/** The transform of a layer: anchor point, position, scale, rotation and opacities. */
public final class h2 {
    public final y1 anchorPoint;
    public final j2<PointF, PointF> position;
    public final b2 scale;
    public final v1 rotation;
    public final x1 opacity;
    public final v1 startOpacity;
    public final v1 endOpacity;

    /**
     * rotation, startOpacity and endOpacity all have type v1, so passing them in the wrong order
     * still compiles; callers must keep this order.
     */
    public h2(y1 anchorPoint, j2<PointF, PointF> position, b2 scale, v1 rotation, x1 opacity,
              v1 startOpacity, v1 endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
