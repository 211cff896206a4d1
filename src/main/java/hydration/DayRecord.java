package hydration;

/**
 * One day with water logged, as WaterUtils.getMonthRecords returns it: the date key, ml drunk and
 * that day's goal.
 */
public final class DayRecord {
    public final String date;
    public final int ml;
    public final int goal;

    public DayRecord(String date, int ml, int goal) {
        this.date = date;
        this.ml = ml;
        this.goal = goal;
    }
}
