/*
 * Plain holder for four strings, each starting as null and set or read through its own getter and
 * setter. Nothing ties the four values together.
 */
package garteto.picasa;

public class Quad {
    private String first = null;
    private String second = null;
    private String third = null;
    private String fourth = null;

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
