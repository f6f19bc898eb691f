/*
 * Holds up to two equation roots in the order they were added, with a count of how many were
 * added.
 */
package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

/**
 * Represents one equation roots
 */

public class Roots {

    private int rootsCount;
    private Root x1;
    private Root x2;

    /**
     * Fills x1, then x2, and throws on a third call before the count changes.
     */
    public void addRoot(Root root) throws UnsupportedOperationException {

        if (this.x1 == null) {
            this.x1 = root;
        }else if (this.x2 == null) {
            this.x2 = root;
        }
        else {
            throw new UnsupportedOperationException("Just 2 roots maximum supported!");
        }

        this.rootsCount++;
    }

    public Root getX1() {
        return x1;
    }

    public Root getX2() {
        return x2;
    }

    public int getRootsCount() {
        return rootsCount;
    }
}
