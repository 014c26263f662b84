package event

/**
 * Posted on EventBus to close the screens of a finished flow.
 */
class FinishEvent
