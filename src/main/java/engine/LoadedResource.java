package engine;

// A decoded resource
public interface LoadedResource {
    Class getResourceClass();
    Object get();
    int getSize();
    void recycle();
}
