package app.event;

/**
 * The messenger scan has published its files to MyApplication; carries no data.
 */
public class ScanFinishedEvent {
}
