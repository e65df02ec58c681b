package ralmevel.view.fragment.staffmanager;

// 空占位类
class StaffImportStub {}
