package zalsavel

/**
 * Events the viewer's top and bottom bars send to their subscribers; they carry no state.
 */
abstract class ReaderEvent

class BottomBarInflatedEvent : ReaderEvent()
class PrevClickEvent : ReaderEvent()
class NextClickEvent : ReaderEvent()
class GridClickEvent : ReaderEvent()

class OpenNavigationView : ReaderEvent()
class ChapterListButtonClicked : ReaderEvent()
class ReportButtonClicked : ReaderEvent()
class ManualDownloadButtonClicked : ReaderEvent()
class RotationLockButtonClicked : ReaderEvent()
class SettingsButtonClicked : ReaderEvent()
