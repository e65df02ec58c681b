package ralmevel.controller.mgr.cmd;

/**
 * 命令管理器：BaseManager 持有的单例，尚无命令。
 */
public class CmdManager {
}
