package engine;

// A resource that prepares itself for drawing before it is shown
public interface Preparable {
    void initialize();
}
