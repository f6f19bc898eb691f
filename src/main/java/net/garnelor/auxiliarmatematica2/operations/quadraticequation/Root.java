package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

/**
 * One root of an equation. It is complex when its imaginary part is not zero.
 */
public class Root {

    private double real;
    private double imaginary;

    public Root(double real) {
        this(real, 0);
    }

    public Root(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public double getReal() {
        return real;
    }

    public double getImaginary() {
        return imaginary;
    }

    public boolean isComplex() {
        return imaginary != 0;
    }
}
