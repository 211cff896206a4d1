package app.sleep;

/**
 * One logged night of a month, as SleepStore.getMonthRecords returns it: the date key, minutes
 * asleep, minutes in bed and that night's goal.
 */
public final class DayRecord {
    public final String date;
    public final int asleepMinutes;
    public final int bedMinutes;
    public final int goalMinutes;

    public DayRecord(String date, int asleepMinutes, int bedMinutes, int goalMinutes) {
        this.date = date;
        this.asleepMinutes = asleepMinutes;
        this.bedMinutes = bedMinutes;
        this.goalMinutes = goalMinutes;
    }
}
