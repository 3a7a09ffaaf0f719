package engine;

// A resource that prepares itself for drawing
public interface Preparable {
    void initialize();
}
