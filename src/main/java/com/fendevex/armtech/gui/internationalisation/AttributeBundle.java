/*
 * Maps resource-consumer attribute names, such as cpu.shares or rss.usage, to one-sentence English
 * descriptions, plus one prompt string under attributes_usage_message. Lookups go through the
 * ResourceBundle API. ListResourceBundle asks getContents for the pair array once, indexes it by
 * key, and then answers each getString or getObject call from that index. Because the class name
 * has no locale suffix, it serves as the base bundle. A localized variant therefore only needs to
 * supply the keys it translates, and the rest fall back to these texts.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * Holds no state besides the pair array and adds no lookup logic of its own. The keys follow the
 * dotted attribute names. Tier-specific keys carry t0, t1 or t2, and process-level ones carry p,
 * so cpu.shares.t1.max is the key whose text describes the tier 1 maximum share count. Several
 * descriptions name other keys in this same table, such as cpu.usage referring to cpu.halflife and
 * proc.agroup referring to proc.agid. Those names in the text have to stay in step if the keys are
 * renamed.
 */
public class AttributeBundle extends ListResourceBundle
{
    /**
     * Widens the protected abstract method to public, which Java allows for an override, so any
     * caller can fetch the raw pair array directly instead of going through key lookups. The
     * result is the live array held in myContents. A caller that alters a row therefore changes
     * what this instance reports only if the change happens before the first lookup builds the
     * internal table.
     */
    public Object[][] getContents()
    {
        // No copy is taken, and no sorting or checking happens here. The order of rows has no
        // effect on lookups, and key enumeration through getKeys follows the internal hash table
        // rather than this array order.
        return myContents;
    }
    
    /**
     * Every value is a String, so ResourceBundle.getString works for each key. A key missing here
     * and in every parent throws MissingResourceException instead of returning null. The prompt
     * under attributes_usage_message sits among the attribute keys, so code that enumerates keys
     * to list attributes will meet it as one more key. The nprocs.enforce text spells out its
     * settings as 0, 1 and 2; for example, a value of 2 is described as limiting by the consumer's
     * own direct nprocs setting, and 0 as deferring recursively to the parent's.
     */
    public Object[][] myContents =
    {
        { "attributes_usage_message", new String("Select an attribute for its description") },
        { "key", new String("Unique key that identifies a Resource Consumer.") },
        { "cpu.accrued", new String("Total CPU time used by a Resource Consumer.") },
        { "cpu.entitlement", new String("CPU usage that a Resource Consumer would currently be entitled to if all live Resource Consumers were active.  Calculated from shares or reservation as appropriate.") },
        { "cpu.entitlement.long", new String("CPU usage that a Resource Consumer would currently be entitled to if all live Resource Consumers were active, based on long-term usages.  Calculated from shares or reservation as appropriate.") },
        { "cpu.halflife", new String("CPU usage rate response half-life.") },
        { "cpu.halflife.long", new String("Long-term CPU usage rate response half-life.") },
        { "cpu.nschedulables", new String ("Number of schedulable Resource Consumers (threads) belonging to a Resource Consumer.") },
        { "cpu.participating", new String("Indicates whether or not a Resource Consumer is participating in sharing.") },
        { "cpu.quantum.max", new String("Controls the maximum amount of CPU time given to a process by the ARMTech scheduler before it switches to another process.") },
        { "cpu.quantum.min", new String("Controls the minimum amount of CPU time given to a process by the ARMTech scheduler before it switches to another process.") },
        { "cpu.reservation", new String("Proportion of total available CPU resource reserved for a Resource Consumer on the top tier only.") },
        { "cpu.reservations.using", new String("Indicates whether or not a Resource Consumer is using a CPU reservation.") },
        { "cpu.shares", new String("Number of CPU shares allocated to a Resource Consumer.") },
        { "cpu.shares.p.default", new String("Default number of CPU shares allocated to a process.") },
        { "cpu.shares.p.max", new String("Maximum number of CPU shares allocated to a process.") },
        { "cpu.shares.t0.default", new String("Default number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 0.") },
        { "cpu.shares.t0.max", new String("Maximum number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 0.") },
        { "cpu.shares.t1.default", new String("Default number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 1.") },
        { "cpu.shares.t1.max", new String("Maximum number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 1.") },
        { "cpu.shares.t2.default", new String("Default number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 2.") },
        { "cpu.shares.t2.max", new String("Maximum number of CPU shares allocated to the Resource Consumer type selected on the policy path at tier 2.") },
        { "cpu.sharing.long", new String("Indicates whether or not long-term sharing is enabled.") },
        { "cpu.sharing.t0.on", new String("Indicates whether or not sharing can occur between Resource Consumers at tier 0 of the policy path.") },
        { "cpu.sharing.t0.suppress", new String("Indicates whether or not sharing between Resource Consumers is suppressed at tier 0 of the policy path.") },
        { "cpu.sharing.t1.on", new String("Indicates whether or not sharing can occur between Resource Consumers at tier 1 of the policy path.") },
        { "cpu.sharing.t1.suppress", new String("Indicates whether or not sharing between Resource Consumers is suppressed at tier 1 of the policy path.") },
        { "cpu.sharing.t2.on", new String("Indicates whether or not sharing can occur between Resource Consumers at tier 2 of the policy path.") },
        { "cpu.sharing.t2.suppress", new String("Indicates whether or not sharing between Resource Consumers is suppressed at tier 2 of the policy path.") },
        { "cpu.usage", new String("An approximation to the average CPU usage consumed by a Resource Consumer in the very recent past, in the order of seconds, depending on cpu.halflife.") },
        { "cpu.usage.long", new String("An approximation to the average CPU usage consumed by a Resource Consumer over a long period of time.  The length of the time period depends on cpu.halflife.long.") },
        { "proc.agid", new String("Numeric ID of the group which a process belongs to.") },
        { "proc.agroup", new String("Text name of the group which a process belongs to, based on proc.agid.") },
        { "proc.appid", new String("Numeric ID of the application which a process belongs to.") },
        { "proc.appidstrength", new String("Relative strength of this application, used for resolving application rules.") },
        { "proc.appname", new String("Text name of the application which a process belongs to, based on proc.appid.") },
        { "proc.auid", new String("Numeric ID of the user which a process belongs to.") },
        { "proc.auser", new String("Text name of the user which a process belongs to, based on proc.auid.") },
        { "proc.ignore.rgid", new String ("Indicates whether or not the real group ID of the process will be ignored in favor of the ARMTech group ID, when they differ.") },
        { "proc.ignore.ruid", new String ("Indicates whether or not the real user ID of the process will be ignored in favor of the ARMTech user ID, when they differ.") },
        { "proc.pgrp", new String("The process ID of the parent process which spawned this process." ) },
        { "nprocs.count", new String("Number of processes belonging to a resource consumer.") },
        { "nprocs.enabled", new String("Determines whether the nprocs module is enabled, or tracking nprocs data.") },
        { "nprocs.enforce", new String("Nprocs enforcement method for a Consumer.  Settings:  0 - limit by parent Consumer nproc settings (recursive);  1 - No limit;  2 - limit by Consumer's direct nprocs setting.") },
        { "nprocs.enforce.t0.default", new String("Default nprocs.enforce setting given to a new tier 0 Resource Consumer.") },
        { "nprocs.enforce.t1.default", new String("Default nprocs.enforce setting given to a new tier 1 Resource Consumer.") },
        { "nprocs.enforce.t2.default", new String("Default nprocs.enforce setting given to a new tier 2 Resource Consumer.") },
        { "nprocs.limit", new String("Maximum number of processes that can belong to a Resource Consumer.") },
        { "nprocs.limit.t0.default", new String("Default nprocs.limit value given to a new tier 0 Resource Consumer.") },
        { "nprocs.limit.t1.default", new String("Default nprocs.limit value given to a new tier 1 Resource Consumer.") },
        { "nprocs.limit.t2.default", new String("Default nprocs.limit value given to a new tier 2 Resource Consumer.") },
        { "proc.args", new String("Command line arguments that launched a process.") },
        { "proc.comm", new String("Name of the command being executed.") },
        { "proc.etime", new String("Elapsed time since the process was started.") },
        { "proc.gid", new String("The effective numeric group ID which the process belongs to.") },
        { "proc.group", new String("The text name of the group which the process belongs to, based on proc.gid.") },
        { "proc.nice", new String("The UNIX 'nice' value of the process.") },
        { "proc.pcpu", new String("Ratio of CPU time used recently to CPU time available in the same period, as a percentage.") },
        { "proc.ppid", new String("The process ID of the parent process which spawned this process." ) },
        { "proc.rgid", new String("The real numeric group ID which the process belongs to.") },
        { "proc.rgroup", new String("The text name of the group which the process belongs to, based on proc.rgid.") },
        { "proc.ruid", new String("The real numeric user ID which the process belongs to.") },
        { "proc.ruser", new String("The text name of the user which the process belongs to, based on proc.ruid.") },
        { "proc.tty", new String("Name of the controlling terminal of the process.") },
        { "proc.uid", new String("The effective numeric user ID which the process belongs to.") },
        { "proc.user", new String("The text name of the user which the process belongs to, based on proc.uid.") },
        { "proc.vsz", new String("Total size of the process in virtual memory (kilobytes).") },
        { "rss.accrue", new String("Sum of RSS (resident set size memory) usage over time.") },
        { "rss.active", new String("Indicates whether or not RSS enforcement is active for a Resource Consumer.") },
        { "rss.entitlement", new String("RSS usage that a Resource Consumer would currently be entitled to if all live Resource Consumers were active, calculated from rss.shares.") },
        { "rss.nproc", new String("Number of processes currently sharing RSS resources, for this Resource Consumer.") },
        { "rss.process.owner", new String("Indicates whether or not the Resource Consumer has child processes which are sharing RSS.") },
        { "rss.shares", new String("Number of RSS shares allocated to a Resource Consumer.") },
        { "rss.sharing", new String("Indicates whether or not RSS sharing is enabled for this Resource Consumer.") },
        { "rss.usage", new String("The current RSS (resident set size memory) usage of this Resource Consumer.") },
        { "rss.enabled", new String("Indicates whether the RSS module is enabled.") },
        { "rss.enforce", new String("Indicates whether the RSS module is set to enforce the RSS policy.") },
        { "rss.interval", new String("The time interval between successive scans of the RSS module as it enforces the policy.") },
        { "rss.reservation", new String("The number of memory pages to keep free at all times for system use and not include in RSS policy.") },
        { "rss.threshold", new String("Memory usage level at which RSS enforcement kicks in.  When total memory usage is below this level, RSS enforcement is disengaged.") }
    };
}
