// Stand-in for record's IContainerWriter: the writer of an encoded recording's container file.
package com.llfbandit.record.record.container;

public interface IContainerWriter {
}
