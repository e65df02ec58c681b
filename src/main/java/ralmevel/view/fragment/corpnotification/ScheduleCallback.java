package ralmevel.view.fragment.corpnotification;

/**
 * The create page's answers from its dialogs: the validity label picked in the
 * DurationSelectDialog ("永久", "1天", "3天"; null when cancelled), and a schedule left without a
 * time.
 */
interface ScheduleCallback extends OnTextSelectedListener {
    void onEfficientTimeChanged(String validTime);

    void onScheduleCleared();

    @Override
    default void onTextSelected(String text) {
        onEfficientTimeChanged(text);
    }
}
