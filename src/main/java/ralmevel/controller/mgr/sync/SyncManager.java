package ralmevel.controller.mgr.sync;

/**
 * The sync manager that BaseManager creates and hands out through getSyncManager(). No caller
 * uses any member of it yet; the contact sync itself runs in ContactSyncTask.
 */
public class SyncManager {
}
