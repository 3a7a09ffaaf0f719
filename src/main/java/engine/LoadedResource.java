package engine;

// A decoded resource: its class, its object, its size in bytes, and how to give it back
public interface LoadedResource {
    Class getResourceClass();
    Object get();
    int getSize();
    void recycle();
}
