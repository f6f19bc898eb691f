/*
 * Keeps doubles in ascending order in a growable array, so get(0) is the smallest value. Each add
 * is an insertion step that places the value before the first element that is not smaller than it.
 * Capacity starts at 100 and doubles when only one free slot is left. A removal halves it when
 * half the length equals size + 1.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

public class OrderedDoubleList {
    private double[] elements;
    private int size;

    public OrderedDoubleList(double[] elements) {
        setElements(elements);
    }

    public OrderedDoubleList() {
        elements = new double[100];
    }

    public double[] toArray() {
        double[] array = new double[size];
        for (int i = 0; i < size; i++)
            array[i] = elements[i];
        return array;
    }

    public void setElements(double[] elements) {
        // Starts again from an empty list and re-adds every value, so the input does not need to
        // be sorted.
        this.elements = new double[100];
        size = 0;
        for (double element : elements)
            add(element);
    }

    public double get(int i) throws IndexOutOfBoundsException {
        if (i < 0 || i >= size)
            throw new IndexOutOfBoundsException();
        return elements[i];
    }

    public void add(double element) {
        if (elements.length == size + 1) {
            double[] newElements = new double[elements.length * 2];
            for (int i = 0; i < size; i++)
                newElements[i] = elements[i];
            elements = newElements;
        }
        // The value is written just past the end as a sentinel, so the search below stops at index
        // size at the latest.
        elements[size] = element;
        int position;
        for (position = 0; elements[position] < element; position++) {
        }

        // Moves slots position..size up by one, including the sentinel copy; e.g. adding 2 to [1,
        // 3] finds position 1 and yields [1, 2, 3].
        for (int i = size; i >= position; i--)
            elements[i + 1] = elements[i];
        elements[position] = element;
        size++;
    }

    public double remove(int position) throws IndexOutOfBoundsException {
        double value = get(position);
        double[] newElements;
        if (elements.length / 2 == size + 1) {
            newElements = new double[elements.length / 2];
            for (int i = 0; i < newElements.length; i++)
                newElements[i] = elements[i];
            elements = newElements;
        }
        for (int i = position; i < size; i++)
            elements[i] = elements[i + 1];
        size--;
        return value;
    }

    public int size() {
        return size;
    }
}
