package ralmevel.model.database;

/**
 * Counts of attendance remarks by approval result, built by AttendanceManager.buildRemarkCounts,
 * and the per-kind counts that the history page shows.
 */
public class AttendRemarkStats {
    final AttendanceManager owner;

    public int totalCount;
    public int pendingCount;
    public int passCount;
    public int refusedCount;
    public int timeoutCount;
    public int supplementCount;
    public int transferCount;
    public int cancelledCount;
    public int revokedCount;

    public int normalCount;
    public int lateCount;
    public int earlyLeaveCount;
    public int outOfficeCount;
    public int sickLeaveCount;
    public int privateLeaveCount;
    public int abnormalCount;
    public int unremarkedCount;

    AttendRemarkStats(AttendanceManager owner) {
        this.owner = owner;
    }
}
