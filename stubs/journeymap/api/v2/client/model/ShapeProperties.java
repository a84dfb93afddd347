// Stand-in for JourneyMap's ShapeProperties: how a shape's stroke and fill are drawn.
package journeymap.api.v2.client.model;

public class ShapeProperties {
    private int strokeColor;
    private int fillColor;
    private float strokeOpacity;
    private float fillOpacity;
    private float strokeWidth;

    public int getStrokeColor() {
        return strokeColor;
    }

    public ShapeProperties setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public ShapeProperties setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public ShapeProperties setStrokeOpacity(float strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
        return this;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }

    public ShapeProperties setFillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public ShapeProperties setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
