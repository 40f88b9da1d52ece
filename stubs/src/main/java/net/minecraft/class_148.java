package net.minecraft;

/** Stand-in for Minecraft's CrashException (class_148): carries its crash report. */
public class class_148 extends RuntimeException {
    public final class_128 report;

    public class_148(class_128 report) {
        super(report.title + " " + report.sections.stream().map(s -> s.name + " " + s.details).toList(), report.cause);
        this.report = report;
    }
}
