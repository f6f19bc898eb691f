/*
 * Solves a·x² + b·x + c = 0 from the three stored coefficients and returns its real or complex
 * roots in a Roots object.
 */
package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

public class QuadraticEquationSolver {

    private double a;
    private double b;
    private double c;

    public QuadraticEquationSolver(double a, double b, double c) {
        setA(a);
        setB(b);
        setC(c);
    }

    public QuadraticEquationSolver() {

    }

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public double getB() {
        return b;
    }

    public void setB(double b) {
        this.b = b;
    }

    public double getC() {
        return c;
    }

    public void setC(double c) {
        this.c = c;
    }

    /**
     * Discriminant b² − 4ac; for a=1, b=-3, c=2 it is 9 − 8 = 1.
     */
    public double getDelta() {
        return (b * b) - (4.0 * a * c);
    }

    public Roots solve() {

        double delta = getDelta();
        Roots roots = new Roots();

        // With a zero the equation is linear: b≠0 gives the single root -c/b, and b=0 leaves Roots
        // empty.
        if (a==0) {
            if (b!=0) {
                roots.addRoot(new Root(-c/b));
            }
        }
        else if (delta > 0) {
            // Two real roots with the + branch first: a=1, b=-3, c=2 gives x1=(3+1)/2=2 and
            // x2=(3−1)/2=1.
            double x1 = (-b + Math.sqrt(delta))/(2*a);
            double x2 = (-b - Math.sqrt(delta))/(2*a);
            roots.addRoot(new Root(x1));
            roots.addRoot(new Root(x2));
        }
        else if (delta == 0) {
            // A double root is added only once: a=1, b=2, c=1 gives -1.
            double x1 = -b/(2*a);
            roots.addRoot(new Root(x1));
        }
        else {
            //(−b ± sqrt(-delta) i) / 2a
            double real = (-b) / (2*a);
            // A conjugate pair: a=1, b=2, c=5 gives delta -16, real part -1 and imaginary part 2,
            // so -1+2i and then -1-2i.
            double imaginario = (Math.sqrt(-delta))/(2*a);
            roots.addRoot(new Root(real, imaginario));
            roots.addRoot(new Root(real, -imaginario));
        }
        return roots;
    }
}
