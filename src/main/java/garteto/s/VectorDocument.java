package garteto.s;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The result of VectorParser: the document size, its shapes in drawing order and its gradients by
 * name.
 */
public class VectorDocument {

    private int width = 0;
    private int height = 0;
    private final ArrayList<PathGroup> pathGroups = new ArrayList<PathGroup>();
    private final HashMap<String, Gradient> gradients = new HashMap<String, Gradient>();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ArrayList<PathGroup> getPathGroups() {
        return pathGroups;
    }

    /**
     * Null when no gradient has that name.
     */
    public Gradient getGradient(String name) {
        return gradients.get(name);
    }

    void putGradient(String name, Gradient gradient) {
        gradients.put(name, gradient);
    }
}
