/*
 * Empty package-private class with no members or behavior.
 */
package ralmevel.controller.mgr.account;

class AccountHelper {
}
