package com.fendevex.swing.graph;

/**
 * 
 * <p>
 * Description: Caches the samples of a single series of a GraphModel.
 */
class CacheSeries {
    Object myIdentifier;
    GraphModel myGraphModel;

    //First Sample Time
    long myStartTime = 0;

    //Last Sample Time
    long myEndTime = 0;

    //Time step between samples
    long myTimeStep = 1;

    //Array of Values
    Number[] myValues;

    /**
     * Access Method For Identifier of this record
     */
    Object getIdentifier() {
        return (myIdentifier);
    }

    //Constructor
    CacheSeries(Object inIdentifier, GraphModel inGraphModel, long startTime, long endTime, long timeStep) {
        myIdentifier = inIdentifier;
        myGraphModel = inGraphModel;
    }

    /**
     * The returned array is the cached array itself, not a copy, so callers must not change it.
     */
    Number[] updateAndReturnNumberArray(long startTime, long endTime, long timeStep) {
        Number[] result;
        // 5 Test Conditions
        // 1. Timestep is different 					- Easy, Request Entire New Sample
        // 2. Start & End Time are the Same		- Easy, Return Existing Array  
        // 3. Starttime is during an existing set	- Not So Easy, 
        // 4. Endtime is during an existing set    - Not So Easy,
        // 5. Starttime & Endtime are the same as an existing Set or contained within an existing set but 
        //					  with Timestep modulus = 0			- Easy, Simply Extract from Existing Array 

        if (timeStep != myTimeStep) {
            // 1. Timestep is different 					  - Easy, Request Entire New Sample
            myValues = myGraphModel.getSeriesSamples(myIdentifier, startTime, endTime, timeStep);
            // Every call prints a line to standard output.
            System.out.println("Cache Miss - TimeStep Change");
        } else if (startTime == myStartTime && endTime == myEndTime && myValues != null) {
            // 2. Start & End Time are the Same		- Easy, Return Existing Array  
            System.out.println("Cache Hit");
        } else if (startTime >= myEndTime || endTime <= myStartTime) {
            // Times Don't Overlap
            myValues = myGraphModel.getSeriesSamples(myIdentifier, startTime, endTime, timeStep);
            System.out.println("Cache Miss - Times don't overlap");
        } else {
            if (startTime > myStartTime && endTime > myEndTime) {
                // Times overlap and offset may be a multiple of timestep 
                if (((startTime - myStartTime) % myTimeStep) == 0) {
                    System.out.println("Cache Didn't but Could hit - As Times overlap, with a multiple of Time step offset");
                }
                myValues = myGraphModel.getSeriesSamples(myIdentifier, startTime, endTime, timeStep);
            } else {
                // I can't understand all conditions, so assume a miss in those cases
                myValues = myGraphModel.getSeriesSamples(myIdentifier, startTime, endTime, timeStep);
                System.out.println("Cache Miss - As Conditions were not understood");
            }
        }

        // An exact match returns whatever was fetched before for the same range and timestep.
        myStartTime = startTime;
        myEndTime = endTime;
        myTimeStep = timeStep;
        result = myValues;
        return (result);
    }
}
