package app.todo;

/**
 * Mutable task. Only the id and the creation time are fixed at construction.
 */
public final class TodoTask {
    public final String taskId;
    public String        text;
    public boolean       completed;
    public final long    createdAt;
    public long          updatedAt;
    public int           quadrant;
    /** Momento del recordatorio, o 0 si no hay. */
    public long          reminderAt;
    /** Frecuencia de repetición; "no" o vacío si no se repite. */
    public String        repeat;
    /** Días de repetición; vacío si no aplica. */
    public String        repeatDays;
    /** Orden de la tarea. */
    public int           order;

    public TodoTask(String id, String text, boolean completed, long createdAt,
             long updatedAt, int quadrant, long reminderAt,
             String repeat, String repeatDays, int order) {
        this.taskId = id;
        this.text   = text;
        this.completed = completed;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.quadrant  = quadrant;
        this.reminderAt = reminderAt;
        // A null repeat or repeatDays is stored as "", so a new task never holds null in these
        // fields.
        this.repeat = repeat == null ? "" : repeat;
        this.repeatDays = repeatDays == null ? "" : repeatDays;
        this.order = order;
    }

    public final boolean isRepeating() {
        // Trimmed and case-insensitive: " No ", "" and null all count as not repeating.
        return repeat != null && !repeat.trim().isEmpty() && !"no".equalsIgnoreCase(repeat.trim());
    }
}
