/*
 * Computes descriptive statistics for a set of doubles. The values are kept sorted by an
 * OrderedDoubleList and copied into the values array after every change. Each statistic reads that
 * array, and median and mode depend on its ascending order. On an empty set average and median
 * return 0 and mode returns an empty array, while variance and standard deviation throw for fewer
 * than two values.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

import java.util.ArrayList;

public class StatisticsOperator {
    private double[] values;
    private OrderedDoubleList dataValues;

    public StatisticsOperator() {
        dataValues = new OrderedDoubleList();
        updateArray();
    }

    public StatisticsOperator(double[] dataValues) {
        this.dataValues = new OrderedDoubleList(dataValues);
        updateArray();
    }

    private void updateArray() {
        values = dataValues.toArray();
    }

    public double average() {
        if (values.length == 0)
            return 0;
        double sum = 0;
        for (double d : values)
            sum += d;
        double n = countElements();
        return sum / n;
    }

    public double median() {
        if (values.length == 0)
            return 0;
        int n = countElements();
        if (n % 2 == 1)
            return values[(n + 1) / 2 - 1];
        else
            return (values[n / 2 - 1] + values[n / 2]) / 2.0;
    }

    public double[] mode() {
        if (values.length == 0)
            return new double[0];
        DoubleValuesSet numbersSet = new DoubleValuesSet();
        double value = values[0];
        int repetitions = 1;
        // Sorting puts equal values next to each other, so this counts runs as (count, value)
        // pairs: [1, 2, 2, 3, 3] records (1, 1), (2, 2), (2, 3), and the mode is 2 and 3.
        for (int i = 1; i < values.length; i++)
            if (values[i] == value)
                repetitions++;
            else {
                numbersSet.put(repetitions, value);
                value = values[i];
                repetitions = 1;
            }
        numbersSet.put(repetitions, value);
        return numbersSet.getMode();
    }

    public double variance() throws ArithmeticException {
        double average = average();
        if (values.length <= 1)
            throw new ArithmeticException("No existing variance");
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            double distanceFromAverage = values[i] - average;
            sum += Math.pow(distanceFromAverage, 2);
        }
        // Dividing by n - 1 gives the sample variance: for [2, 4] the mean is 3, the squared
        // distances sum to 2, and the result is 2.
        return sum / (values.length - 1);
    }

    public double standardDeviation() throws ArithmeticException {
        return Math.sqrt(variance());
    }

    public void addDataValue(double value) {
        dataValues.add(value);
        updateArray();
    }

    public double removeDataValue(int index) {
        double value = dataValues.remove(index);
        updateArray();
        return value;
    }

    public void setDataValues(double[] dataValues) {
        this.dataValues.setElements(dataValues);
        updateArray();
    }

    public int countElements() {
        return dataValues.size();
    }

    public double[] getElements() {
        return values;
    }

    private static class DoubleValuesSet {
        private ArrayList<Integer> repetitions;
        private ArrayList<Double> values;

        DoubleValuesSet() {
            repetitions = new ArrayList<>();
            values = new ArrayList<>();
        }

        public void put(int rep, double v) {
            repetitions.add(rep);
            values.add(v);
        }

        public double[] getMode() {
            int maxRepetitions = 0;
            for (int i = 0; i < repetitions.size(); i++)
                maxRepetitions = Math.max(repetitions.get(i), maxRepetitions);
            // When every value occurs once there is no mode, so an empty array is returned.
            if (maxRepetitions == 1)
                return new double[0];
            ArrayList<Double> values = new ArrayList<>();
            for (int i = 0; i < repetitions.size(); i++)
                if (repetitions.get(i) == maxRepetitions)
                    values.add(this.values.get(i));
            double[] modeValues = new double[values.size()];
            for (int i = 0; i < values.size(); i++)
                modeValues[i] = values.get(i);
            return modeValues;
        }
    }
}
